package com.dev.devlock.lockpattern.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Utilities class for getting a resource's id.
 */
public class ResourceUtils {

    /**
     * Static helpers only; instances are never created.
     */
    private ResourceUtils() {
    }

    /**
     * Resolves the resource id of specified attribute of given theme or context.
     *
     * @param context The context to use.
     * @param attr    The resource attribute to find, generally defined in attrs.xml or R.java
     * @return Resource id
     */
    public static int resolveAttribute(Context context, int attr) {
        // 0 is returned on failure, and 0 is never a valid resource id.
        return resolveAttribute(context, attr, 0);
    }

    /**
     * Resolves the resource id of the specified attribute for given theme or context.
     *
     * @param context      The context to use.
     * @param attr         The resource attribute to find, generally defined in attrs.xml or R.java
     * @param defaultValue The default value to return if failed to resolve attribute
     * @return Resource id
     */
    public static int resolveAttribute(Context context, int attr, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows references, so the id of the final resource is returned rather than
        // the reference.
        boolean attributeResolved = context.getTheme().resolveAttribute(attr, typedValue, true);

        return attributeResolved ? typedValue.resourceId : defaultValue;
    }
}
