package com.taltalio.module_message.event;

/**
 * 发送对象已选好，ResultTarget 已更新
 */
public class NotificationWtRebackValueEv {
}
