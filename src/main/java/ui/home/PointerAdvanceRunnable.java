/*
 * Moves a PassLevelPointer's passLevel on by one and then runs the optional next callback. It does
 * not reposition the pointer actor.
 */
package ui.home;

public class PointerAdvanceRunnable implements Runnable{
	
	public final PassLevelPointer pointer;
	public final Runnable next;
	
	public PointerAdvanceRunnable(PassLevelPointer pointer, Runnable next) {
		this.pointer = pointer;
		this.next = next;
	}
	
	@Override
	public void run() {
		pointer.passLevel++;
		if(next!=null){
			next.run();
		}
	}

}
