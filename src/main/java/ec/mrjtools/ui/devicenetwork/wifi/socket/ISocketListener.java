/*
 * Callbacks for socket events: a connection made or failed, each response received and each
 * request sent.
 */
package ec.mrjtools.ui.devicenetwork.wifi.socket;

import ec.mrjtools.ui.devicenetwork.wifi.message.TcpBaseReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpBaseRsp;

public interface ISocketListener {
    void onConnected();
    void onConnectError();
    void onReceiveMessage(TcpBaseRsp rsp);
    void onSendMessage(TcpBaseReq req);
}
