/*
 * Manages one Bluetooth RFCOMM link at a time through worker threads: ConnectThread opens an
 * outgoing socket, AcceptThread takes incoming ones, and ConnectedThread reads from the
 * established socket. The synchronized methods start, connect, connected and stop cancel the
 * workers they replace and record the new state. Every state change is posted to the Handler as
 * message 1, the connected device's name as message 4 and read data as message 2. A failed connect
 * or a lost link goes back to listening only when the failing thread is still the current one.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BluetoothConnectionService {

    private static final Logger LOG = LoggerFactory.getLogger(BluetoothConnectionService.class);

    private static final UUID INSECURE_UUID = UUID .fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final UUID SECURE_UUID = UUID .fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * State codes in order of progress; the value is sent as arg1 of message 1, so Handler code
     * depends on these numbers.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_LISTEN = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private final BluetoothAdapter bluetoothAdapter;

    private final Handler handler;

    /**
     * Accept threads are cancelled and cleared by connected and stop; AcceptThread.run also leaves
     * its loop once the state reaches STATE_CONNECTED.
     */
    private AcceptThread secureAcceptThread;

    private AcceptThread insecureAcceptThread;

    /**
     * At most one outgoing attempt and one live link are held. connectionFailed and connectionLost
     * compare these references with the running thread to tell a current worker from a cancelled
     * one.
     */
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;

    /**
     * Holds one of the STATE_ codes; after the constructor it is changed only through setState.
     */
    private int state;

    public BluetoothConnectionService(Context context, Handler handler) {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        state = STATE_NONE;
        this.handler = handler;
    }

    /**
     * The message is posted inside the lock, so state messages reach the Handler in the same order
     * as the changes.
     */
    private synchronized void setState(int state) {
        LOG.debug("setState() " + this.state + " -> " + state);
        this.state = state;
        // message 1: state change
        handler.obtainMessage(1, state, -1).sendToTarget();
    }

    /**
     * Drops any outgoing attempt and any live link, then reports STATE_LISTEN. It is also the
     * fallback used by connectionFailed and connectionLost. Accept threads are left untouched.
     */
    public synchronized void start() {
        LOG.debug("start");

        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        setState(STATE_LISTEN);
    }

    /**
     * Cancels a pending attempt only while in STATE_CONNECTING, always drops an existing link,
     * then starts a new ConnectThread and reports STATE_CONNECTING. Both steps happen under the
     * lock, so the new thread's synchronized steps cannot run before the state is set.
     */
    public synchronized void connect(BluetoothDevice device, boolean secure) {
        LOG.debug("connect to: " + device);

        if (state == STATE_CONNECTING) {
            if (connectThread != null) {
                connectThread.cancel();
                connectThread = null;
            }
        }

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        connectThread = new ConnectThread(device, secure);
        connectThread.start();
        setState(STATE_CONNECTING);
    }

    /**
     * Called by ConnectThread after a successful connect and by AcceptThread for an accepted
     * socket. Every other worker is cancelled first, so only the new ConnectedThread owns a
     * socket. Message 4 then carries the device name under the key device_name, and only after
     * that is STATE_CONNECTED reported.
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device, final String socketType) {
        LOG.debug("connected, Socket Type:" + socketType);

        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        if (insecureAcceptThread != null) {
            insecureAcceptThread.cancel();
            insecureAcceptThread = null;
        }

        if (secureAcceptThread != null) {
            secureAcceptThread.cancel();
            secureAcceptThread = null;
        }

        connectedThread = new ConnectedThread(socket, socketType);
        connectedThread.start();

        // message 4: device name
        Message msg = handler.obtainMessage(4);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        msg.setData(bundle);

        handler.sendMessage(msg);

        setState(STATE_CONNECTED);
    }

    public synchronized void stop() {
        LOG.debug("stop");

        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        if (insecureAcceptThread != null) {
            insecureAcceptThread.cancel();
            insecureAcceptThread = null;
        }

        if (secureAcceptThread != null) {
            secureAcceptThread.cancel();
            secureAcceptThread = null;
        }

        setState(STATE_NONE);
    }


    /**
     * Runs on the ConnectThread that failed, so Thread.currentThread() identifies which attempt is
     * reporting.
     */
    private void connectionFailed() {
        LOG.error("Unable to connect device.");
        // Only the current attempt falls back; the one that stop or connect cancelled does not.
        synchronized (this) {
            if (connectThread == Thread.currentThread()) {
                BluetoothConnectionService.this.start();
            }
        }
    }

    /**
     * Runs on the ConnectedThread whose read failed, which lets the current-thread check below
     * recognise a link that has since been replaced.
     */
    private void connectionLost() {
        LOG.error("Device connection was lost.");
        // Only the current link falls back; the one that stop or connect cancelled does not.
        synchronized (this) {
            if (connectedThread == Thread.currentThread()) {
                BluetoothConnectionService.this.start();
            }
        }
    }

    /**
     * Waits on a server socket for incoming connections and hands an acceptable one to connected.
     */
    class AcceptThread extends Thread {

        private BluetoothServerSocket serverSocket;
        private String socketType;

        BluetoothConnectionService service = BluetoothConnectionService.this;

        @Override
        public void run() {
            LOG.debug("Socket Type: " + socketType + "BEGIN mAcceptThread" + this);
            setName("AcceptThread" + socketType);

            BluetoothSocket socket = null;


            // Each accepted socket is judged under the service lock, so the state cannot change
            // between the switch and the call to connected.
            while (state != STATE_CONNECTED) {
                try {
                    socket = serverSocket.accept();
                } catch (IOException e) {
                    LOG.error("Socket Type: " + socketType + "accept() failed", e);
                    // A failed accept ends the loop, including the failure caused by cancel
                    // closing the server socket.
                    break;
                }

                if (socket != null) {
                    synchronized (BluetoothConnectionService.this) {
                        switch (state) {
                            // In STATE_LISTEN or STATE_CONNECTING the incoming socket wins, and
                            // connected cancels any outgoing attempt.
                            case STATE_LISTEN:
                            case STATE_CONNECTING:
                                connected(socket, socket.getRemoteDevice(), socketType);
                                break;

                            case STATE_NONE:
                            case STATE_CONNECTED:
                                // Either not ready or already connected. Terminate new socket.
                                try {
                                    socket.close();
                                } catch (IOException e) {
                                    LOG.error("Could not close unwanted socket", e);
                                }
                                break;
                        }
                    }
                }
            }
            LOG.info( "END mAcceptThread, socket Type: " + socketType);

        }

        /**
         * Closing the server socket is what unblocks accept in run.
         */
        public void cancel() {
            LOG.debug("Socket Type" + socketType + "cancel " + this);
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
            } catch (IOException e) {
                LOG.error("Socket Type" + socketType + "close() of server failed", e);
            }
        }
    }

    /**
     * Makes one outgoing connection attempt: the socket is created in the constructor on the
     * caller's thread and connected in run.
     */
    class ConnectThread extends Thread {
        private final BluetoothSocket socket;
        private final BluetoothDevice device;
        private String socketType;

        public ConnectThread(BluetoothDevice device, boolean secure) {
            this.device = device;
            // Stays null if socket creation throws; run then reports a failure instead of
            // connecting.
            BluetoothSocket tmp = null;
            socketType = secure ? "Secure" : "Insecure";

            try {
                if (secure) {
                    tmp = device .createRfcommSocketToServiceRecord(SECURE_UUID);
                } else {
                    tmp = device .createInsecureRfcommSocketToServiceRecord(INSECURE_UUID);
                }
            } catch (IOException e) {
                LOG.error("Socket Type: " + socketType + "create() failed", e);
            }
            socket = tmp;
        }

        @Override
        public void run() {
            LOG.info("BEGIN mConnectThread SocketType:" + socketType);
            setName("ConnectThread" + socketType);

            // Device discovery slows a connection, so it is stopped before the blocking connect.
            bluetoothAdapter.cancelDiscovery();

            if (socket == null) {
                connectionFailed();
                return;
            }

            try {
                // Blocks until the link is up or fails; cancel from another thread closes the
                // socket and makes this call throw.
                socket.connect();
            } catch (IOException e) {
                try {
                    socket.close();
                } catch (IOException e2) {
                    LOG.error("unable to close() " + socketType + " socket during connection failure", e2);
                }
                connectionFailed();
                return;
            }

            // The reference is cleared under the lock before calling connected. Otherwise
            // connected would cancel, and so close, the socket this thread has just opened.
            synchronized (BluetoothConnectionService.this) {
                connectThread = null;
            }

            connected(socket, device, socketType);
        }

        /**
         * Closing the socket aborts a blocking connect in run.
         */
        public void cancel() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                LOG.error("close() of connect " + socketType + " socket failed", e);
            }
        }
    }

    /**
     * Owns the connected socket and forwards everything read from it to the Handler until a read
     * fails.
     */
    class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream inputStream;
        private final OutputStream outputStream;

        public ConnectedThread(BluetoothSocket socket, String socketType) {
            LOG.debug("create ConnectedThread: " + socketType);
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // If getting a stream throws, that stream field is left null.
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                LOG.error("temp sockets not created", e);
            }

            inputStream = tmpIn;
            outputStream = tmpOut;
        }

        @Override
        public void run() {
            LOG.info("BEGIN mConnectedThread");
            // One 1024-byte buffer is reused for every read. Each message carries the byte count
            // as arg1 and this same array as obj.
            byte[] buffer = new byte[1024];
            int bytes;

            while (true) {
                try {
                    // read blocks until bytes arrive; the returned count tells the receiver how
                    // much of the buffer is valid.
                    bytes = inputStream.read(buffer);
                    // message 2: data read
                    handler.obtainMessage(2, bytes, -1, buffer).sendToTarget();
                } catch (IOException e) {
                    LOG.error("disconnected", e);
                    // Any read error counts as a lost link; unless this thread was cancelled, the
                    // service returns to listening.
                    connectionLost();
                    break;
                }
            }
        }

        /**
         * Closing the socket makes the blocked read in run throw, which ends the loop. If stop or
         * connect has already cleared or replaced the reference, connectionLost then skips the
         * restart.
         */
        public void cancel() {
            try {
                socket.close();
            } catch (IOException e) {
                LOG.error("close() of connect socket failed", e);
            }
        }
    }
}
