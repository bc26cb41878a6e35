/*
 * Spine attachment subclass whose protected constructor passes a null attachment to the
 * superclass, and whose apply reads the config value of the given slot.
 */
package app.ui;

public class ConfigNode extends com.esotericsoftware.spine.attachments.Attachment {
    protected ConfigNode() {
        super((com.esotericsoftware.spine.attachments.Attachment) null);
    }

    public void apply(com.esotericsoftware.spine.Slot componentHolder) {
        float value = componentHolder.config.value;
        throw null;
    }

    @Override
    public com.esotericsoftware.spine.attachments.Attachment copy() {
        return null;
    }
}
