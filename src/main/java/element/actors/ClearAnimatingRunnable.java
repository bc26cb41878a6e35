/*
 * Runnable that sets an element actor's animating flag back to false, so drawElement draws its
 * count label again.
 */
package element.actors;

public class ClearAnimatingRunnable  implements Runnable {
    public  final ElementActor actor;
    public ClearAnimatingRunnable(ElementActor actor){
        this.actor=actor;
    }
    @Override
    public void run() {
        actor.animating=false;
    }
}
