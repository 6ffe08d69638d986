package com.pelvemex.mba.tsoperator.pojo.recent_search

/**
 * Only used as a type; the app reads and writes none of its members, so it has none.
 */
class RecentSearch
