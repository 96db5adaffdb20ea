/*
 * Base for HTTP responses that is also a coroutine scope. Subclasses supply the call, the content
 * channel, request and response timestamps, status and protocol version. toString gives
 * "HttpResponse[" plus the request URL, a comma and space, the status and "]", with the URL read
 * through ResponseUtils.getRequest.
 */
package http.response;

import app.continuation.CoroutineScope;

import call.HttpCall;

import io.ktor.utils.io.n_2;

import protocol.HttpMessage;
import protocol.HttpStatus;
import protocol.ProtocolVersion;

import time.Timestamp;

import util.ResponseUtils;

public abstract class HttpResponse implements HttpMessage, CoroutineScope {
    public abstract HttpCall getCall();

    public abstract n_2 getContent();

    public abstract Timestamp getRequestTime();

    public abstract Timestamp getResponseTime();

    public abstract HttpStatus getStatus();

    public abstract ProtocolVersion getVersion();

    @Override
    public final String toString() {
        return "HttpResponse[" + ResponseUtils.getRequest(this).getUrl() + ", " + this.getStatus() + "]";
    }
}
