package com.rallelin.core.callback;

/**
 * ChatStore中使用的记录类型(尚无实现)
 */
public interface NoticeCallback {
}
