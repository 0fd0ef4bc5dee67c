/*
 * A Serializable row for one phone number offered in a search, holding its category, price,
 * discount, commission and payment amounts as strings, plus a selection flag and a redemption
 * flag. The Gson annotation maps the snake_case key allow_sim_redemption onto a camelCase field,
 * while the other fields rely on their names matching the keys. A static factory returns sample
 * rows built through the nine-argument constructor.
 */
package com.ralnevo.smart.sim_card.model.response.special_number;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResult implements Serializable {
    int cat_id;
    String ngbss_id;
    String category;
    String original_price;
    String discount_rate;
    String discount_price;
    String total_payment;
    String dealer_commission_rate;
    String dealer_commission;
    String pay_to_smart;
    String phone;
    /**
     * The constructor does not touch this, so it starts false; setSelected is the only shown way
     * to change it.
     */
    boolean isSelected = false;
    /**
     * Gson fills this from the JSON key allow_sim_redemption, and it stays false when that key is
     * absent.
     */
    @SerializedName("allow_sim_redemption")
    boolean allowSimRedemption = false;


    public SearchResult() {
    }

    /**
     * The parameters come in a different order from the fields: phone is second, category is last,
     * and the amounts in between are out of field order, so check each argument's position when
     * adding a row. ngbss_id and dealer_commission are left null.
     */
    public SearchResult(int cat_id, String phone, String pay_to_smart, String dealer_commission_rate, String discount_price, String discount_rate, String total_payment, String original_price, String category) {
        this.cat_id = cat_id;
        this.phone = phone;
        this.pay_to_smart = pay_to_smart;
        this.dealer_commission_rate = dealer_commission_rate;
        this.discount_price = discount_price;
        this.discount_rate = discount_rate;
        this.total_payment = total_payment;
        this.original_price = original_price;
        this.category = category;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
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

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getTotal_payment() {
        return total_payment;
    }

    public void setTotal_payment(String total_payment) {
        this.total_payment = total_payment;
    }

    public String getDealer_commission_rate() {
        return dealer_commission_rate;
    }

    public void setDealer_commission_rate(String dealer_commission_rate) {
        this.dealer_commission_rate = dealer_commission_rate;
    }

    public String getDealer_commission() {
        return dealer_commission;
    }

    public void setDealer_commission(String dealer_commission) {
        this.dealer_commission = dealer_commission;
    }

    public String getPay_to_smart() {
        return pay_to_smart;
    }

    public void setPay_to_smart(String pay_to_smart) {
        this.pay_to_smart = pay_to_smart;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public boolean isAllowSimRedemption() {
        return allowSimRedemption;
    }

    public void setAllowSimRedemption(boolean allowSimRedemption) {
        this.allowSimRedemption = allowSimRedemption;
    }

    /**
     * Builds a new list of five sample rows per call. getDiscount_price() and getTotal_payment()
     * return the values passed for each row, e.g. "2.00" for each in the first row.
     */
    public static ArrayList<SearchResult> getSimulateSearchResult() {
        ArrayList<SearchResult> lst = new ArrayList<>();
        // Traced for this row: cat_id 1, phone "010123456", pay_to_smart "1.80",
        // dealer_commission_rate "0.20", discount_rate "50%", original_price "4.00", category
        // "Standard". Discount rates here carry a "%" sign, unlike the plain "50.0" style in the
        // Category samples.
        lst.add(new SearchResult(1, "010123456", "1.80", "0.20", "2.00","50%", "2.00", "4.00", "Standard"));
        lst.add(new SearchResult(2, "016123444", "2.70", "0.30", "2.00","50%", "3.70", "8.00", "Iron"));
        lst.add(new SearchResult(3, "096333456", "3.60", "0.40", "2.00","50%", "4.60", "9.00", "Copper"));
        lst.add(new SearchResult(4, "093123356", "4.50", "0.50", "5.00","60%", "5.50", "12.00", "Silver"));
        // Each amount is stored exactly as passed and none is derived from another, so editing one
        // string leaves the related ones unchanged.
        lst.add(new SearchResult(5, "098333456", "10.80", "1.20", "5.00","40%", "10.00", "22.00", "Gold"));
        return lst;
    }

}
