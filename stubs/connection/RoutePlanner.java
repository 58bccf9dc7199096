/*
 * Replacement for OkHttp 5's RoutePlanner, as the merged library piece app/callbacks/DispatchHolder plans with it
 * (connection.RoutePlanner): the call, the next plan, deferred plans, and whether routes remain. Each plan here
 * connects a plain socket to the next address.
 */
package connection;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;

/**
 * Gives out deferred plans first, then one per address in list order, and throws IOException when
 * both run out.
 */
public final class RoutePlanner {
    public final Call call = new Call();
    public final ArrayDeque<Plan> deferredPlans = new ArrayDeque<>();
    private final Iterator<InetSocketAddress> routes;

    public RoutePlanner(List<InetSocketAddress> routes) {
        this.routes = routes.iterator();
    }

    public Plan plan() throws IOException {
        Plan deferred = deferredPlans.poll();
        if (deferred != null) {
            return deferred;
        }
        if (!routes.hasNext()) {
            throw new IOException("exhausted all routes");
        }
        return new Plan(routes.next());
    }

    public boolean hasNext(Connection failed) {
        return !deferredPlans.isEmpty() || routes.hasNext();
    }

    public static final class Call {
        public volatile boolean canceled;
    }

    public static final class ConnectResult {
        public final Plan nextPlan;
        public final Throwable throwable;

        public ConnectResult(Plan nextPlan, Throwable throwable) {
            this.nextPlan = nextPlan;
            this.throwable = throwable;
        }
    }

    public static final class Plan {
        private final InetSocketAddress address;
        private Socket socket;

        public Plan(InetSocketAddress address) {
            this.address = address;
        }

        public boolean isReady() {
            return socket != null && socket.isConnected();
        }

        public ConnectResult connectTcp() {
            try {
                socket = new Socket();
                socket.connect(address, 10_000);
                return new ConnectResult(null, null);
            } catch (IOException e) {
                return new ConnectResult(null, e);
            }
        }

        /**
         * Does nothing here, unlike OkHttp, whose TLS step performs a handshake when the route
         * needs one.
         */
        public ConnectResult connectTls() {
            return new ConnectResult(null, null);
        }

        public Connection handleSuccess() {
            return new Connection(socket);
        }
    }
}
