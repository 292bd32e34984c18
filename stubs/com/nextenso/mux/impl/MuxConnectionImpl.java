/*
 * Stand-in for a MUX connection of the Nextenso platform, which no registry
 * serves. The ISMAPStack that the MUX leads to is not here; what crosses the
 * MUX is whole ISMP packets both ways, so this connection is a TCP connection
 * straight to the address given for the stack (an IsmpServer). A daemon
 * reader cuts the stream into packets by their 4-byte length field and hands
 * each to the handler; the handler is told once when the connection closes.
 */
package com.nextenso.mux.impl;

import alcatel.tess.hometop.gateways.tracer.Tracer;

import com.nextenso.mux.MuxConnection;
import com.nextenso.mux.MuxHandler;
import com.nextenso.mux.MuxHeader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class MuxConnectionImpl implements MuxConnection, Runnable {

    // the ISMP header: length, command id, sequence id
    private static final int MIN_PACKET_LENGTH = 12;

    private static final int MAX_PACKET_LENGTH = 0xffff;

    private String stackHost;

    private String stackInstance;

    private int stackPort;

    private MuxHandler handler;

    private Tracer logger;

    private Socket socket;

    private OutputStream out;

    private Object[] attributes;

    private boolean closed = false;

    MuxConnectionImpl(String stackHost, String stackInstance, int stackPort, MuxHandler handler, Tracer logger)
            throws IOException {
        this.stackHost = stackHost;
        this.stackInstance = stackInstance;
        this.stackPort = stackPort;
        this.handler = handler;
        this.logger = logger;
        this.socket = new Socket(stackHost, stackPort);
        this.out = socket.getOutputStream();
    }

    void start() {
        Thread reader = new Thread(this, "mux-reader-" + stackInstance);
        reader.setDaemon(true);
        reader.start();
    }

    public void run() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int length = in.readInt();
                if (length < MIN_PACKET_LENGTH || length > MAX_PACKET_LENGTH) {
                    logger.logWarn("invalid packet length " + length + " from " + stackInstance + ", closing");
                    break;
                }
                byte[] packet = new byte[length];
                packet[0] = (byte) (length >>> 24);
                packet[1] = (byte) (length >>> 16);
                packet[2] = (byte) (length >>> 8);
                packet[3] = (byte) length;
                in.readFully(packet, 4, length - 4);
                try {
                    handler.muxData(this, new MuxHeader(), packet, 0, length);
                } catch (RuntimeException e) {
                    logger.logWarn("packet from " + stackInstance + " not handled", e);
                }
            }
        } catch (IOException e) {
            // the peer ended the stream, or the connection was closed
        }
        close();
    }

    public String getStackHost() {
        return stackHost;
    }

    public String getStackInstance() {
        return stackInstance;
    }

    public int getStackPort() {
        return stackPort;
    }

    public void setAttributes(Object[] attributes) {
        this.attributes = attributes;
    }

    public Object[] getAttributes() {
        return attributes;
    }

    public synchronized boolean isOpened() {
        return !closed;
    }

    /**
     * Starts the traffic on the connection; a TCP link carries it at once.
     */
    public void sendMuxStart() {
    }

    public boolean sendMuxData(byte[] data, int off, int len) {
        try {
            synchronized (out) {
                out.write(data, off, len);
                out.flush();
            }
            return true;
        } catch (IOException e) {
            logger.logWarn("cannot send to " + stackInstance, e);
            return false;
        }
    }

    public void disconnect() {
        close();
    }

    private void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        try {
            socket.close();
        } catch (IOException e) {
            // closed anyway
        }
        handler.muxClosed(this);
    }
}
