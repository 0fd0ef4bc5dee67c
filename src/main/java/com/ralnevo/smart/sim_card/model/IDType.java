/*
 * Pairs a Subscriber.TYPES code with a label, and builds the fixed list of identity-document
 * choices from string resources.
 */
package com.ralnevo.smart.sim_card.model;

import android.content.Context;

import com.ralnevo.smart.sim_card.R;

import java.util.ArrayList;

/**
 * One choice of identity document: its Subscriber.TYPES code and its label.
 */
public class IDType {

    private int id_type;
    private String id_type_name;

    public IDType(int id_type, String id_type_name) {
        this.id_type = id_type;
        this.id_type_name = id_type_name;
    }

    /**
     * The selectable identity documents, in the order of the choose-ID screen.
     */
    public static ArrayList<IDType> getIDTypes(Context context) {
        // The list order differs from the TYPES order: TYPES[5] comes second, so position 1 holds
        // TYPES[5] and position 2 holds TYPES[1]. Callers must read getId_type rather than use a
        // position as a TYPES index, and TYPES needs at least six entries.
        ArrayList<IDType> list = new ArrayList<>();
        list.add(new IDType(Subscriber.TYPES[0], context.getString(R.string.new_record_choose_id_1_new)));
        list.add(new IDType(Subscriber.TYPES[5], context.getString(R.string.new_record_choose_id_1)));
        list.add(new IDType(Subscriber.TYPES[1], context.getString(R.string.new_record_choose_id_2)));
        list.add(new IDType(Subscriber.TYPES[2], context.getString(R.string.new_record_choose_id_3)));
        list.add(new IDType(Subscriber.TYPES[3], context.getString(R.string.new_record_choose_id_4)));
        list.add(new IDType(Subscriber.TYPES[4], context.getString(R.string.new_record_choose_id_5)));
        return list;
    }

    public int getId_type() {
        return id_type;
    }

    public String getId_type_name() {
        return id_type_name;
    }
}
