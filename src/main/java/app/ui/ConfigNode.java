package app.ui;

/**
 * Carries no copy support, since copy returns null.
 */
public class ConfigNode extends k3.TextureComponent {
    protected ConfigNode() {
        super((k3.TextureComponent) null);
    }

    public void apply(j3.ComponentHolder componentHolder) {
        float value = componentHolder.config.value;
        throw null;
    }

    @Override
    public k3.TextureComponent copy() {
        return null;
    }
}
