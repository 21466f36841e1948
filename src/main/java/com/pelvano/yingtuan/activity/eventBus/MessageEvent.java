/*
 * Holds one immutable string message, posted through EventBus.
 */
package com.pelvano.yingtuan.activity.eventBus;

/**
 * EventBus 消息：推送的 channelId（粘性事件）或支付结果
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
