package app.bridge;

import app.action.ApiConfig;

import java.util.Map;

/**
 * One step of a step chain (ApiConfig kind 3). Steps sort by their order; each continues the
 * chain with next.runNextHandler(map) when it is done.
 */
public abstract class RequestStep implements Comparable<RequestStep> {

	public int order;

	public abstract void execute(Map<String, Object> map, ApiConfig next);

	public void handle(Map<String, Object> map, ApiConfig next) {
		// handle only forwards to execute; passing control on through next is left to execute.
		execute(map, next);
	}

	@Override
	public int compareTo(RequestStep other) {
		// Integer.compare cannot overflow, unlike order - other.order with values far apart.
		return Integer.compare(order, other.order);
	}
}
