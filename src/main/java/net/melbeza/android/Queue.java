package net.melbeza.android;

/**
 * First-in, first-out list of non-null values.
 */
public class Queue{
	protected java.util.ArrayList<Object> vars = new java.util.ArrayList<Object>();

	public Queue(){
	}
	
	/**
	 * constructor and set data
	 * @param data data
	 */
	public Queue(java.util.ArrayList<Object> data){
		// The given list is used directly, not copied, so later changes show on both sides.
		this.vars = data;
	}
	
	/**
	 * constructor and set data
	 * @param data data
	 */
	public Queue(Object[] data){
		for(Object var : data) this.enqueue(var);
	}
	
	/**
	 * add var
	 * @param var value to add, null is rejected
	 * @return true if success
	 */
	public boolean enqueue(Object var){
		if(var == null) return false;
		this.vars.add(var);
		return true;
	}
	
	/**
	 * get first var
	 * @return first var
	 */
	public Object dequeue(){
		if(this.vars.size() == 0) return null;
		Object var = this.vars.get(0);
		this.vars.remove(0);
		return var;
	}
}
