/*
 * Maps one entry of a service list from JSON through Gson, binding each field to its snake_case
 * key with @SerializedName. Ten values, among them id, salon_id, status, active and
 * total_duration, are int, and the other eighteen, including service_id, category_id and price,
 * are String. Unlike Opening and Wallet, no field carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation would skip all of them. The accessors are unchecked get/set
 * pairs, and toString lists every field by its JSON key.
 */
package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.SerializedName;

public class ServicesUVItem {

	/**
	 * For each int field, a key that is missing or holds JSON null leaves the Java default of 0,
	 * which cannot be told apart from a real 0. A quoted number such as "3" still decodes to 3,
	 * while text like "yes" makes Gson throw JsonSyntaxException.
	 */
	@SerializedName("off_peak_hours")
	private int offPeakHours;

	@SerializedName("category_name")
	private String categoryName;

	@SerializedName("description")
	private String description;

	/**
	 * Timestamps are kept as raw strings with no parsing, so their format is whatever the JSON
	 * sends.
	 */
	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("location_id")
	private String locationId;

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("is_employee_required")
	private int isEmployeeRequired;

	@SerializedName("sub_category_id")
	private String subCategoryId;

	/**
	 * price is a String, so arithmetic needs explicit parsing. For example,
	 * Double.parseDouble("25.00") gives 25.0, but an empty string throws NumberFormatException.
	 */
	@SerializedName("price")
	private String price;

	/**
	 * service_id is a String and id is an int. They are separate keys, and nothing here ties one
	 * to the other.
	 */
	@SerializedName("service_id")
	private String serviceId;

	@SerializedName("sub_category_name")
	private String subCategoryName;

	@SerializedName("is_customized")
	private int isCustomized;

	@SerializedName("id")
	private int id;

	@SerializedName("sort_order")
	private int sortOrder;

	@SerializedName("service_description")
	private String serviceDescription;

	@SerializedName("salon_id")
	private int salonId;

	@SerializedName("service_name")
	private String serviceName;

	@SerializedName("image_url")
	private String imageUrl;

	@SerializedName("payment_status")
	private int paymentStatus;

	@SerializedName("end_time")
	private String endTime;

	@SerializedName("active")
	private int active;

	@SerializedName("display_name")
	private String displayName;

	/**
	 * A JSON null or missing deleted_at leaves this field null, not an empty string.
	 */
	@SerializedName("deleted_at")
	private String deletedAt;

	@SerializedName("start_time")
	private String startTime;

	/**
	 * total_duration arrives as an int but treatment_duration as a String, so comparing or adding
	 * them means converting one side first.
	 */
	@SerializedName("total_duration")
	private int totalDuration;

	@SerializedName("treatment_duration")
	private String treatmentDuration;

	@SerializedName("status")
	private int status;

	/**
	 * Setters assign directly, so negative ints and null strings are never rejected.
	 */
	public void setOffPeakHours(int offPeakHours){
		this.offPeakHours = offPeakHours;
	}

	public int getOffPeakHours(){
		return offPeakHours;
	}

	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public String getCategoryName(){
		return categoryName;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setLocationId(String locationId){
		this.locationId = locationId;
	}

	public String getLocationId(){
		return locationId;
	}

	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}

	public String getCategoryId(){
		return categoryId;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setIsEmployeeRequired(int isEmployeeRequired){
		this.isEmployeeRequired = isEmployeeRequired;
	}

	public int getIsEmployeeRequired(){
		return isEmployeeRequired;
	}

	public void setSubCategoryId(String subCategoryId){
		this.subCategoryId = subCategoryId;
	}

	public String getSubCategoryId(){
		return subCategoryId;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setServiceId(String serviceId){
		this.serviceId = serviceId;
	}

	public String getServiceId(){
		return serviceId;
	}

	public void setSubCategoryName(String subCategoryName){
		this.subCategoryName = subCategoryName;
	}

	public String getSubCategoryName(){
		return subCategoryName;
	}

	public void setIsCustomized(int isCustomized){
		this.isCustomized = isCustomized;
	}

	public int getIsCustomized(){
		return isCustomized;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setSortOrder(int sortOrder){
		this.sortOrder = sortOrder;
	}

	public int getSortOrder(){
		return sortOrder;
	}

	public void setServiceDescription(String serviceDescription){
		this.serviceDescription = serviceDescription;
	}

	public String getServiceDescription(){
		return serviceDescription;
	}

	public void setSalonId(int salonId){
		this.salonId = salonId;
	}

	public int getSalonId(){
		return salonId;
	}

	public void setServiceName(String serviceName){
		this.serviceName = serviceName;
	}

	public String getServiceName(){
		return serviceName;
	}

	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public void setPaymentStatus(int paymentStatus){
		this.paymentStatus = paymentStatus;
	}

	public int getPaymentStatus(){
		return paymentStatus;
	}

	public void setEndTime(String endTime){
		this.endTime = endTime;
	}

	public String getEndTime(){
		return endTime;
	}

	public void setActive(int active){
		this.active = active;
	}

	public int getActive(){
		return active;
	}

	public void setDisplayName(String displayName){
		this.displayName = displayName;
	}

	public String getDisplayName(){
		return displayName;
	}

	public void setDeletedAt(String deletedAt){
		this.deletedAt = deletedAt;
	}

	public String getDeletedAt(){
		return deletedAt;
	}

	public void setStartTime(String startTime){
		this.startTime = startTime;
	}

	public String getStartTime(){
		return startTime;
	}

	public void setTotalDuration(int totalDuration){
		this.totalDuration = totalDuration;
	}

	public int getTotalDuration(){
		return totalDuration;
	}

	public void setTreatmentDuration(String treatmentDuration){
		this.treatmentDuration = treatmentDuration;
	}

	public String getTreatmentDuration(){
		return treatmentDuration;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		// Every value is wrapped in single quotes whatever its type and labelled with its JSON key
		// rather than its Java name. An item with id 7 and a null price therefore shows ",id =
		// '7'" and ",price = 'null'", and each label after the first is joined by a bare comma.
		return 
			"ServicesUVItem{" + 
			"off_peak_hours = '" + offPeakHours + '\'' + 
			",category_name = '" + categoryName + '\'' + 
			",description = '" + description + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",location_id = '" + locationId + '\'' + 
			",category_id = '" + categoryId + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",is_employee_required = '" + isEmployeeRequired + '\'' + 
			",sub_category_id = '" + subCategoryId + '\'' + 
			",price = '" + price + '\'' + 
			",service_id = '" + serviceId + '\'' + 
			",sub_category_name = '" + subCategoryName + '\'' + 
			",is_customized = '" + isCustomized + '\'' +
			",id = '" + id + '\'' + 
			",sort_order = '" + sortOrder + '\'' + 
			",service_description = '" + serviceDescription + '\'' +
			",salon_id = '" + salonId + '\'' + 
			",service_name = '" + serviceName + '\'' + 
			",image_url = '" + imageUrl + '\'' + 
			",payment_status = '" + paymentStatus + '\'' + 
			",end_time = '" + endTime + '\'' + 
			",active = '" + active + '\'' + 
			",display_name = '" + displayName + '\'' + 
			",deleted_at = '" + deletedAt + '\'' + 
			",start_time = '" + startTime + '\'' + 
			",total_duration = '" + totalDuration + '\'' + 
			",treatment_duration = '" + treatmentDuration + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
