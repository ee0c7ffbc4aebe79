/*
 * Entity that PeeperDao maps to the PEEPER table, one field per column. PeeperService fills it
 * with the app name and code passed to it, a yyyy-MM-dd HH:mm:ss date string and the file name of
 * a JPEG in the app's private files. The id stays null until the record is inserted.
 */
package com.dev.devlock.modul;

/**
 * One intruder record: the app's name, the wrong code, a readable date and the photo's file name.
 */
public class Peeper {

    private Long id;
    private String name;
    private String password;
    private String date;
    private String url;

    /**
     * Used by PeeperDao.readEntity with every column, and by PeeperService with a null id for new
     * records.
     */
    public Peeper(Long id, String name, String password, String date, String url) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.date = date;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
