package com.ralnevo.smart.sim_card.testing;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * JVM-wide ProxySelector for tests: loopback URLs go direct; every other http/https URL goes to an HTTP proxy on
 * 127.0.0.1 -- port 1, where nothing listens (connection refused at once: no DNS look-up, no traffic
 * off the machine).
 * HttpURLConnection (Volley's HurlStack, Firebase, Play services) and OkHttp/Retrofit both ask ProxySelector.
 */
public final class NetGuard extends ProxySelector {
    private static final NetGuard INSTANCE = new NetGuard();
    /** every non-loopback URI that some code tried to reach */
    public static final List<URI> attempts = new CopyOnWriteArrayList<>();

    public static void install() {
        ProxySelector.setDefault(INSTANCE);
    }

    @Override
    public List<Proxy> select(URI uri) {
        String host = uri.getHost();
        String scheme = uri.getScheme();
        boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        if (!web || host == null || host.equals("127.0.0.1") || host.equals("localhost") || host.equals("[::1]")
                || host.equals("::1")) {
            return Collections.singletonList(Proxy.NO_PROXY);
        }
        attempts.add(uri);
        return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {}
}
