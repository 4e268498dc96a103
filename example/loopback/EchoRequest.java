package loopback;

import com.a.api.Request;
import com.base.core.ValidationException;

import java.util.HashMap;
import java.util.Map;

/**
 * The "Echo" action: the endpoint sends its Text parameter back.
 */
public class EchoRequest implements Request<EchoRequest.EchoResponse> {

    public static class EchoResponse extends com.a.api.BaseResponse {
        private static final long serialVersionUID = 1L;
        @com.base.core.internal.mapping.ApiField(name = "Echo")
        public String echo;
    }

    private final Map<String, String> parameters = new HashMap<String, String>();
    private Long timeout = 3000L;

    public EchoRequest(String text) {
        if (text != null) putParameter("Text", text);
    }

    @Override
    public String getAction() {
        return "Echo";
    }

    @Override
    public Map<String, String> getParameters() {
        return parameters;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public void validate() throws ValidationException {
        if (!parameters.containsKey("Text")) throw new ValidationException("Text is required");
    }

    @Override
    public Class<EchoResponse> getResponseType() {
        return EchoResponse.class;
    }

    @Override
    public Long getTimeout() {
        return timeout;
    }

    @Override
    public void setTimeout(Long timeout) {
        this.timeout = timeout;
    }

    @Override
    public void putParameter(String name, String value) {
        parameters.put(name, value);
    }
}
