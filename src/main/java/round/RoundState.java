package round;

/**
 * What a PK round carries from one turn to the next (PKLevelState.roundState); a booster use
 * waiting for its turn is one.
 */
public class RoundState {
}
