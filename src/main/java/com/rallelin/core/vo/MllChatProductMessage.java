/*
 * Adds no fields; only the class marks a message as a product message.
 */
package com.rallelin.core.vo;

/**
 * 商品消息，goodsID/goodsName/url描述商品
 */
public class MllChatProductMessage extends MllChatMessage {

    private static final long serialVersionUID = 1L;
}
