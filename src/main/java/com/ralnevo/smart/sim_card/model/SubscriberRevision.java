/*
 * Groups, for each of seven subscriber attributes, a list of ContentChanged entries, each
 * recording a content value, a created text and an edited_by text. The setters and getters store
 * and return the list object itself, so a caller changing a returned list changes this instance.
 * Each list is null until set.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscriberRevision extends AbstractModel implements Serializable {
    /**
     * A list per attribute rather than a single value, so one revision can carry several recorded
     * changes for the same field.
     */
    private ArrayList<ContentChanged> id_type;
    private ArrayList<ContentChanged> id_number;
    private ArrayList<ContentChanged> first_name;
    private ArrayList<ContentChanged> last_name;
    private ArrayList<ContentChanged> gender;
    private ArrayList<ContentChanged> nationality;
    private ArrayList<ContentChanged> birthday;

    public ArrayList<ContentChanged> getId_type() {
        return id_type;
    }

    public void setId_type(ArrayList<ContentChanged> id_type) {
        this.id_type = id_type;
    }

    public ArrayList<ContentChanged> getId_number() {
        return id_number;
    }

    public void setId_number(ArrayList<ContentChanged> id_number) {
        this.id_number = id_number;
    }

    public ArrayList<ContentChanged> getFirst_name() {
        return first_name;
    }

    public void setFirst_name(ArrayList<ContentChanged> first_name) {
        this.first_name = first_name;
    }

    public ArrayList<ContentChanged> getLast_name() {
        return last_name;
    }

    public void setLast_name(ArrayList<ContentChanged> last_name) {
        this.last_name = last_name;
    }

    public ArrayList<ContentChanged> getGender() {
        return gender;
    }

    public void setGender(ArrayList<ContentChanged> gender) {
        this.gender = gender;
    }

    public ArrayList<ContentChanged> getNationality() {
        return nationality;
    }

    public void setNationality(ArrayList<ContentChanged> nationality) {
        this.nationality = nationality;
    }

    public ArrayList<ContentChanged> getBirthday() {
        return birthday;
    }

    public void setBirthday(ArrayList<ContentChanged> birthday) {
        this.birthday = birthday;
    }

    /**
     * An inner, non-static class, so every instance needs an enclosing SubscriberRevision
     * (revision.new ContentChanged()) and holds a reference to it. When serialized, it carries the
     * whole enclosing revision along, which works because that class is Serializable too.
     */
    public class ContentChanged implements Serializable {
        private String content;
        private String created;
        private String edited_by;

        public String getEdited_by() {
            return edited_by;
        }

        public void setEdited_by(String edited_by) {
            this.edited_by = edited_by;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }
    }
}
