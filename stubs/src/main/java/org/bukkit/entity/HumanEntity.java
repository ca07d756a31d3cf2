// Stand-in for the Bukkit API: a human, who may be an operator.
package org.bukkit.entity;

public class HumanEntity extends Entity {
	private boolean op;

	public boolean isOp() {
		return op;
	}
	public void setOp(boolean op) {
		this.op = op;
	}
}
