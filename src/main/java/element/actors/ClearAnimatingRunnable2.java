/*
 * Clears the given actor's animating flag, so drawElement draws its count label again whenever the
 * count is positive.
 */
package element.actors;

public class ClearAnimatingRunnable2 implements Runnable {
    public  final ElementActor actor;
    public ClearAnimatingRunnable2(ElementActor actor){
        this.actor=actor;
    }
    @Override
    public void run() {
        actor.animating=false;
    }
}
