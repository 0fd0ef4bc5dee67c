/*
 * Response shape of a text-recognition call: a list of responses, each holding a list of text
 * annotations that carry a description string; both lists stay null unless filled.
 */
package com.ralnevo.smart.sim_card.model;

import java.util.ArrayList;

public class GoogleVisionResponse {
    private ArrayList<GVResponse> responses;

    public ArrayList<GVResponse> getResponses() {
        return responses;
    }

    public static class GVResponse {
        private ArrayList<TextAnnotation> textAnnotations;

        public ArrayList<TextAnnotation> getTextAnnotations() {
            return textAnnotations;
        }
    }

    public static class TextAnnotation {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
