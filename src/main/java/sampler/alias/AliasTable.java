/*
 * Holds the table built by Alias as four parallel 1-based lists: value, probability,
 * keep-threshold and alias position, with slot 0 as a placeholder.
 */
package sampler.alias;

import java.util.ArrayList;

public class AliasTable {
	private ArrayList<Integer> x = null;
	private ArrayList<Double> p = null;
	private ArrayList<Double> r = null;
	private ArrayList<Integer> a = null;


	public AliasTable(ArrayList<Integer> x,ArrayList<Double> p,ArrayList<Double> r,ArrayList<Integer> a) {
		this.x = x;
		this.p = p;
		this.r = r;
		this.a = a;
	}

	public Integer getA(int i) {
		return a.get(i);
	}

	/**
	 * Returns the stored list itself, so changes made through it reach the table.
	 */
	public ArrayList<Double> getP() {
		return p;
	}

	public Double getR(int i) {
		return r.get(i);
	}

	public Integer getX(int i) {
		return x.get(i);
	}


	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		for (int i=0;i<x.size();i++) {
			s.append(x.get(i)+ "\t" + p.get(i) + "\t" + r.get(i) + "\t" + a.get(i) + "\n");
		}
		return s.toString();
	}

}
