/*
 * No setters: an id, name and value fixed at construction.
 */
package com.callator.mobile.sdk.model;

/**
 * A named value of the subscriber's profile.
 */
public class NamedObject {

    /**
     * Null when the value has no id, as a stored registration token without an id reads back.
     */
    private Long id;
    private String name;
    private String value;

    NamedObject() {
    }

    public NamedObject(Long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
