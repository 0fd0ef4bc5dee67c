/*
 * Serializable read-only pair of a dates string and an HTML fragment.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;

public class Performance implements Serializable {
    private String dates;
    private String html;

    public String getDates() {
        return dates;
    }

    public String getHtml() {
        return html;
    }
}
