/*
 * Declares a single send operation taking a codec factory, request headers and a node.
 */
package app.transport;

import app.runtime.CodecFactory;
import app.runtime.RequestHeaders;

import app.dispatch.LocalizableImageNode;

public interface Sender
{

    public abstract void send(CodecFactory codecfactory, RequestHeaders requestheaders, LocalizableImageNode localizableimagenode);
}
