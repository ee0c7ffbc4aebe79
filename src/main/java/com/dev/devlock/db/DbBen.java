/*
 * Entity that DbBenDao reads and writes. id maps to the "_id" primary key and stays null until an
 * insert assigns the row id; appName maps to the APP_NAME column.
 */
package com.dev.devlock.db;

/**
 * One locked app: appName holds its package name.
 */
public class DbBen {

    private Long id;
    private String appName;

    public DbBen() {
    }

    public DbBen(Long id, String appName) {
        this.id = id;
        this.appName = appName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
