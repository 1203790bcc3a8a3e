// Bukkit API stand-in.
package org.bukkit.event;

public interface Event {
	enum Type {
		ENTITY_TARGET
	}

	enum Priority {
		Normal
	}
}
