/*
 * Holds one agenda entry as a plain bean: a date, three agenda texts, an integer circle and four
 * timing texts. Each is read and written through a matching getter and setter, with no checks or
 * conversion.
 */
package com.cisco.prathambooks.models;

public class FAQModel {
	private String date;
	private String agenda1;
	private String agenda2;
	private String agenda3;
	private int circle;
	/**
	 * The three timing texts start with fixed defaults, so a new object returns them until a
	 * setter replaces them. The date, the agenda texts and the end time start as null, and circle
	 * starts as 0.
	 */
	private String reachby = "Agenda- Before Lunch";
	private String assembleby = "Post Lunch";
	private String conclusionby= "Last Session";
	private String endtime;
	

	public String getReachby() {
		return reachby;
	}
	public void setReachby(String reachby) {
		this.reachby = reachby;
	}
	public String getAssembleby() {
		return assembleby;
	}
	public void setAssembleby(String assembleby) {
		this.assembleby = assembleby;
	}
	public String getConclusionby() {
		return conclusionby;
	}
	public void setConclusionby(String conclusionby) {
		this.conclusionby = conclusionby;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getAgenda1() {
		return agenda1;
	}
	public void setAgenda1(String agenda1) {
		this.agenda1 = agenda1;
	}
	public String getAgenda2() {
		return agenda2;
	}
	public void setAgenda2(String agenda2) {
		this.agenda2 = agenda2;
	}
	public String getAgenda3() {
		return agenda3;
	}
	public void setAgenda3(String agenda3) {
		this.agenda3 = agenda3;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getCircle() {
		return circle;
	}
	public void setCircle(int circle) {
		this.circle = circle;
	}
}
