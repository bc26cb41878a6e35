/*
 * One-method contract for layers that BoardElement.activateAll sets off through explode.
 */
package app.level;

public interface Activatable {
    void explode();
}
