/*
 * Declares no fields; it names the type of rebateApply's reply.
 */
package com.altebex.game.bean;

public class RebateApplyBean {
}
