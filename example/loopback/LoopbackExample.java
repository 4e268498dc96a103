package loopback;

import com.a.api.ApiClient;
import com.app.core.common.net.LogFactory;
import com.app.core.common.net.transport.Message2;
import com.app.core.common.net.transport.MessageSender;
import com.app.sdk.net.client.transport.websocket.logging.Logger;

import java.net.InetAddress;

/**
 * Plays the caller of the library packages on loopback: a signed API request to a local
 * endpoint, then a WebSocket server from the Netty package and a client that talks to it through
 * the handler pipeline and the handshake parser.
 */
public class LoopbackExample {

    public static void main(String[] args) throws Exception {
        ApiEndpoint endpoint = new ApiEndpoint("example-secret");
        EchoRequest.EchoResponse reply = new ApiClient(endpoint.url(), "example-key", "example-secret")
                .execute(new EchoRequest("hello api"));
        System.out.println("api: success=" + reply.isSuccess() + " echo=" + reply.echo + " requestId=" + reply.getRequestId());
        EchoRequest.EchoResponse refused = new ApiClient(endpoint.url(), "example-key", "wrong-secret")
                .execute(new EchoRequest("hello api"));
        System.out.println("api, wrong secret: success=" + refused.isSuccess() + " code=" + refused.getCode()
                + " message=" + refused.getMessage());
        endpoint.stop();

        EchoServer server = new EchoServer(new LogFactory(), 0, new MessageSender() {
            @Override
            public void sendText(String text) {
                System.out.println("server: connection accepted");
            }

            @Override
            public void sendError(Message2 error) {
                System.out.println("server: error " + error.getError());
            }
        });
        server.start();
        PipelineClient client = new PipelineClient(InetAddress.getLoopbackAddress().getHostAddress(), server.boundPort());
        Logger.setLevel(client, 4);
        client.open();
        System.out.println("websocket: status " + client.handshake().getStatusCode() + ", accept="
                + client.handshake().getHeaders().get("Sec-WebSocket-Accept"));
        client.send("hello websocket");
        System.out.println("websocket: got '" + client.receive().text() + "'");
        client.close();
        server.stop();
        // Netty's channel factories keep their threads, so the process ends here.
        System.exit(0);
    }
}
