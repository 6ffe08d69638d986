package com.pelvemex.mba.tsoperator.pojo.book_e_ticket.book_e_ticket_request

/**
 * Only used as a type; the app reads and writes none of its members, so it has none.
 */
class SmartMilesDetails
