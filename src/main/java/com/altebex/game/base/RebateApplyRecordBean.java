/*
 * Declares no fields; it names the element type of rebateApplyRecord's reply.
 */
package com.altebex.game.base;

public class RebateApplyRecordBean {
}
