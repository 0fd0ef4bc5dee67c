/*
 * A Serializable record for one number category, with id, name, price and rate fields all held as
 * strings, plus a static factory that returns a fixed sample list. Values are stored as given;
 * nothing here parses them or computes with them.
 */
package com.ralnevo.smart.sim_card.model.response.special_number;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {
    /**
     * Kept as a String here, while SearchResult.cat_id is an int, so matching a search row to its
     * category needs a conversion.
     */
    String cat_id;
    String ngbss_id;
    String category;
    String original_price;
    String discount_rate;
    String dealer_commission_rate;

    public Category() {
    }

    /**
     * Sets every field except ngbss_id, which stays null; call setNgbss_id when that value is
     * needed.
     */
    public Category(String cat_id, String category, String original_price, String discount_rate, String dealer_commission_rate) {
        this.cat_id = cat_id;
        this.category = category;
        this.original_price = original_price;
        this.discount_rate = discount_rate;
        this.dealer_commission_rate = dealer_commission_rate;
    }

    /**
     * Builds a new list on every call, so callers may change it freely. It holds seven entries
     * with ids "1" to "7" in order, from "Standard" at original_price "4.0" to "Platinum" at
     * "504.0". Rates are plain decimals such as "50.0", without the "%" used in the SearchResult
     * samples.
     */
    public static ArrayList<Category> getSimulateCategory () {
        ArrayList<Category> categories = new ArrayList<>();
        categories.add(new Category("1","Standard", "4.0", "50.0", "0.20"));
        categories.add(new Category("2","Iron", "16.5", "52.0", "0.80"));
        categories.add(new Category("3","Copper", "29.0", "52.0", "1.39"));
        categories.add(new Category("4","Bronze", "54.0", "50.0", "2.70"));
        categories.add(new Category("5","Silver", "129.0", "50.0", "6.40"));
        categories.add(new Category("6","Gold", "254.0", "50.0", "12.69"));
        categories.add(new Category("7","Platinum", "504.0", "50.0", "25.19"));
        return categories;
    }



    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getNgbss_id() {
        return ngbss_id;
    }

    public void setNgbss_id(String ngbss_id) {
        this.ngbss_id = ngbss_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(String discount_rate) {
        this.discount_rate = discount_rate;
    }

    public String getDealer_commission_rate() {
        return dealer_commission_rate;
    }

    public void setDealer_commission_rate(String dealer_commission_rate) {
        this.dealer_commission_rate = dealer_commission_rate;
    }
}
