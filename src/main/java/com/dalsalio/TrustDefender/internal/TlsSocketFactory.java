package com.dalsalio.TrustDefender.internal;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    // Shared counters that are updated on each call; they never affect the sockets returned.
    public static int counter = 38;
    public static int divisor = 2;
    public static int state;
    public static int step = 1;

    private static final String TAG = LogUtil.getTag(TlsSocketFactory.class);
    

    private SSLSocketFactory delegate;

    public TlsSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance(StringDecoder.decode("", (char)'7', '\u00cf', '\u0000'));
            context.init(null, null, null);
            delegate = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            LogUtil.Writer.reportError(TAG, StringDecoder.decode("", (char)' ', '\"', '\u0002'));
        }
    }

    public static int defaultCounter() {
        return 22;
    }

    public static int defaultStep() {
        return 1;
    }

    public static int defaultDivisor() {
        return 2;
    }

    public static int defaultState() {
        return 0;
    }
    
    private Socket applyProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            try {
                ((SSLSocket) socket).setEnabledProtocols(new String[] {StringDecoder.decode("", (char)'?', '#', '\u0001')});
            } catch (IllegalArgumentException e) {
                LogUtil.Writer.reportWarning(TAG, StringDecoder.decodeShort("", (char)'\u0083', '\u0003'));
            }
        }
        
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        if ((counter + defaultStep()) * counter % defaultDivisor() != state) {
            counter = 46;
            state = defaultCounter();
        }
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        int current = counter;
        if (current * (step + current) % divisor != 0) {
            counter = defaultCounter();
            state = defaultCounter();
        }
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        int current = counter;
        if ((step + current) * current % divisor != state) {
            counter = defaultCounter();
            state = 92;
        }
        return applyProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return applyProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        int current = counter;
        if ((step + current) * current % divisor != defaultState()) {
            counter = defaultCounter();
            state = 92;
        }
        return applyProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        int current = counter;
        if (current * (step + current) % divisor != 0) {
            counter = 74;
            state = defaultCounter();
        }
        return applyProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = applyProtocols(delegate.createSocket(address, port, localAddress, localPort));
        int current = counter;
        if ((step + current) * current % divisor != state) {
            counter = defaultCounter();
            state = defaultCounter();
        }
        return socket;
    }
}
