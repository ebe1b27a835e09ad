/*
 * Plain holder for an app's label and package plus two mutable flags: locked, set by the app lock
 * switch, and active, which stays false until setActive is called.
 */
package com.mobile.antivirus.security.entity;

/**
 * An app as the app lock and the running apps list show it.
 */
public class AppInfo {

    private final String name;
    private final String packageName;
    private boolean locked;
    /**
     * Set by MonitorShieldService.getRunningApps from the process importance.
     */
    private boolean active;

    public AppInfo(String name, String packageName, boolean locked) {
        this.name = name;
        this.packageName = packageName;
        this.locked = locked;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
