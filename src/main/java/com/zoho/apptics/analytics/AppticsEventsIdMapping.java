/*
 * Maps analytics event names to numeric event and group ids, using a string map inherited from
 * EventsIdMapping. init fills the map with "group-name" keys and "eventId-groupId" values, then
 * calls setUpMapping. Each lookup fetches a value, splits it at the hyphen and parses part 0 as
 * the event id or part 1 as the group id. Any failure, including an unknown key, gives 0.
 */
package com.zoho.apptics.analytics;

public class AppticsEventsIdMapping extends EventsIdMapping {

    /**
     * Builds the key as group then name, so getIdForEvent("addloan", "Loan") looks up
     * "Loan-addloan" and parses the text before the first hyphen of its value.
     */
    @Override
    public long getIdForEvent(String eventName, String eventGroup) {
        long id;
        try{
            // Every exception is caught: an unknown key makes get return null and split throw
            // NullPointerException, and a non-numeric part throws NumberFormatException; both give
            // 0.
            id = Long.parseLong(this.eventIdStringMapping.get(eventGroup+"-"+eventName).split("-")[0]);
        }catch (Exception e){
            id = 0;// Event not present in the mapping
        }
        return id;
    }

    /**
     * Takes an already combined key such as "Login-SAML", in the same group-first order that init
     * uses.
     */
    @Override
    public long getIdForEvent(String eventWithGroup) {
        long id;
        try{
            id = Long.parseLong(this.eventIdStringMapping.get(eventWithGroup).split("-")[0]);
        }catch (Exception e){
            id = 0;// Event not present in the mapping
        }
        return id;
    }

    @Override
    public long getGroupIdForEvent(String eventName, String eventGroup){
        long eventGroupId;
        try{
            // Index 1 is the text after the first hyphen; a value with no hyphen throws
            // ArrayIndexOutOfBoundsException, which also gives 0.
            eventGroupId = Long.parseLong(this.eventIdStringMapping.get(eventGroup+"-"+eventName).split("-")[1]);
        }catch (Exception e){
            eventGroupId = Long.parseLong("0");// Event not present in the mapping
        }
        return eventGroupId;
    }
    @Override
    public long getGroupIdForEvent(String eventWithGroup){
        long eventGroupId;
        try{
            eventGroupId = Long.parseLong(this.eventIdStringMapping.get(eventWithGroup).split("-")[1]);
        }catch (Exception e){
            eventGroupId = Long.parseLong("0");// Event not present in the mapping
        }
        return eventGroupId;
    }

    public void init() {
        // Clearing first means a repeated init leaves exactly the listed entries before
        // setUpMapping runs.
        this.eventIdStringMapping.clear();
        this.eventIdStringMapping.put("Biometric-autolock","2140985152019-2140985150157");
        this.eventIdStringMapping.put("Biometric-passcode","2140985150301-2140985150157");
        this.eventIdStringMapping.put("Loan-addloan","2140985148989-2140985148983");
        this.eventIdStringMapping.put("Loan-returnloan","2140985149141-2140985148983");
        this.eventIdStringMapping.put("Loan-extendloan","2140985149193-2140985148983");
        this.eventIdStringMapping.put("AssetEdit-workstation","2140985146547-2140985146339");
        this.eventIdStringMapping.put("AssetEdit-asset","2140985146603-2140985146339");
        this.eventIdStringMapping.put("Login-local_auth","2140983645983-2140983645667");
        this.eventIdStringMapping.put("Login-Logout","2140987703241-2140983645667");
        this.eventIdStringMapping.put("Login-ldap_auth","2140987703165-2140983645667");
        this.eventIdStringMapping.put("Login-SAML","2140987703105-2140983645667");
        this.eventIdStringMapping.put("Login-ad_auth","2140987703049-2140983645667");
        this.eventIdStringMapping.put("ScanAssets-addloan","2140985137729-2140985137115");
        this.eventIdStringMapping.put("ScanAssets-addassets","2140985137423-2140985137115");
        this.eventIdStringMapping.put("ScanAssets-assetdetails","2140985137315-2140985137115");
        this.eventIdStringMapping.put("ScanAssets-returnloan","2140985137749-2140985137115");
        this.eventIdStringMapping.put("AssetDetails-workstation","2140985141617-2140985141445");
        this.eventIdStringMapping.put("AssetDetails-asset","2140985141539-2140985141445");
        this.eventIdStringMapping.put("AddAssets-addassets","2140985144279-2140985144147");
        // Called after all puts, so setUpMapping sees the complete map.
        this.setUpMapping();
    }
}
