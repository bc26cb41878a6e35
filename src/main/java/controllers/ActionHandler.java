package controllers;

/**
 * Marks a board controller of GameScreen2; callers cast to the implementation.
 */
public interface ActionHandler {
}
