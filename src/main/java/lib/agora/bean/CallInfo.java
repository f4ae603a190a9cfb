package lib.agora.bean;

/**
 * Payload type of the connect/accept, connect/refuse and connect/cancel calls
 * (HttpResult&lt;CallInfo&gt;). No field of it is read.
 */
public class CallInfo {
}
