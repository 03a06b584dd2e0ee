/*
 * Sends log output over TCP. initLoggerPrinter reads the host, port and connect timeout from the
 * logger parameters. Each createLogOutputStream call then opens a new Socket to the cached address
 * and gives its output stream to the StreamWriter base. initLoggerPrinter has to run first,
 * because while the host is empty or the port is not positive, createLogOutputStream returns null.
 */
package com.tools.logger.writer.network;

import com.tools.logger.Logger;
import com.tools.logger.parma.LoggerParameter;
import com.tools.logger.utils.StringUtils;
import com.tools.logger.writer.StreamWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class SocketLoggerWriter extends StreamWriter {

    /**
     * Built from mHost and mPort on first stream creation, rebuilt while the host is still
     * unresolved, then reused by every later connection.
     */
    public SocketAddress mSocketAddress = null;
    public String mHost;
    public int mPort;
    public int mConnectTimeout;
    public Socket mSocket = null;

    @Override
    public void initLoggerPrinter(LoggerParameter loggerParameter) {
        super.initLoggerPrinter(loggerParameter);
        // With a null parameter object, mHost, mPort and mConnectTimeout keep their field defaults
        // (null, 0, 0), so later stream creation returns null.
        if (null != loggerParameter) {
            mHost =  loggerParameter.getParameter("server.host",  LoggerParameter.CONNECT_HOST_DEFAULT);
            mPort =  loggerParameter.getParameter("server.port", Integer.valueOf(LoggerParameter.CONNECT_PORT_DEFAULT)).intValue();
            // The timeout is passed to Socket.connect in milliseconds, and 1000 is the default
            // handed to getParameter.
            mConnectTimeout = loggerParameter.getParameter("server.c_timeout", Integer.valueOf(1000)).intValue();
            Logger.postLog("[host:" + this.mHost + ", PORT:" + this.mPort + "]");
        }
    }


    @Override
    public OutputStream createLogOutputStream(String pathName) throws IOException {
        // The address is built only when it is missing or still unresolved and the host and port
        // are usable. Once it resolves, later changes to mHost or mPort no longer affect
        // connections.
        if((null == this.mSocketAddress || (this.mSocketAddress instanceof InetSocketAddress
                && ((InetSocketAddress) this.mSocketAddress).isUnresolved()))
                && StringUtils.isStringNotEmpty(mHost) && 0 < mPort ){
            this.mSocketAddress = new InetSocketAddress(mHost,mPort);
        }
        if(null != this.mSocketAddress){
            mSocket = new Socket();
            // Blocks for at most mConnectTimeout ms, and a failed or timed-out connect propagates
            // as IOException to the caller.
            mSocket.connect(this.mSocketAddress, mConnectTimeout);
            return this.mSocket.getOutputStream();
        }else{
            return null;
        }
    }

    @Override
    public void release() {
        // Only the reference is dropped here, so the next createLogOutputStream starts from a new
        // Socket.
        super.release();
        mSocket = null;
    }
}
