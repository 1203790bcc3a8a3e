// Bukkit API stand-in.
package org.bukkit.event.entity;

public class EntityTargetEvent {
	private final Object entity;
	private final Object target;
	private boolean cancelled;

	/**
	 * No target reason is taken, unlike Bukkit's constructor.
	 */
	public EntityTargetEvent(Object entity, Object target) {
		this.entity = entity;
		this.target = target;
	}

	public Object getEntity() {
		return entity;
	}

	public Object getTarget() {
		return target;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
