package com.ralnevo.smart.sim_card.ui.special_number;

/**
 * Earlier name of the search results screen; it binds the same views and nothing opens it.
 */
public class SearchResultFragmentDeprecated extends SearchResultFragment {
}
