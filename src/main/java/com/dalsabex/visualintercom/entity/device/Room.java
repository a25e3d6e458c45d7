/*
 * Models one room in the smart-home layout: the constructor takes a room type, derives a display
 * name from it and, for the living room, master bedroom, kitchen and bathroom, preloads a starter
 * set of HomeEquipment. The equipment list is guarded by its own lock, and
 * getAllEquipmentWithClone returns a shallow copy for lock-free iteration. Room does not override
 * equals, so list operations on rooms elsewhere, such as IndoorDevice's room lists, match by
 * identity.
 */
package com.dalsabex.visualintercom.entity.device;

import com.dalsabex.visualintercom.base.constant.SmartHomeConstant;

import java.util.ArrayList;

public class Room {

    /**
     * Set once in the constructor; there is no setter.
     */
    private SmartHomeConstant.ROOM_TYPE mRoomType;
    private String mRoomName = "";
    private boolean mIsDefault = false;
    private final ArrayList<HomeEquipment> mEquipmentList = new ArrayList<>();

    public Room(SmartHomeConstant.ROOM_TYPE roomType) {
        mRoomType = roomType;
        // mRoomType must be set before getDefaultName, which switches on it; a null room type
        // makes that switch throw NullPointerException.
        mRoomName = getDefaultName();

        // The living room gets four devices, the master bedroom three, the kitchen one and the
        // bathroom four, in the order added; every other type starts with no equipment.
        if (roomType == SmartHomeConstant.ROOM_TYPE.LIVING_ROOM) {
            HomeEquipment lightEquip = new HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE.FLOODLIGHT);
            HomeEquipment tvEquip = new HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE.TELEVISION);
            HomeEquipment smartSocketEquip = new HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE.SOCKET);
            HomeEquipment conditionEquip = new HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE.AIR_CONDITIONER);

            addEquipment(lightEquip);
            addEquipment(tvEquip);
            addEquipment(smartSocketEquip);
            addEquipment(conditionEquip);
        }

        if (roomType == SmartHomeConstant.ROOM_TYPE.MASTER_BEDROOM) {
            HomeEquipment lightEquip = new HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE.FLOODLIGHT);
            HomeEquipment conditionerEquip = new HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE.AIR_CONDITIONER);
            HomeEquipment smartSocketEquip = new HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE.SOCKET);

            addEquipment(lightEquip);
            addEquipment(conditionerEquip);
            addEquipment(smartSocketEquip);
        }

        if (roomType == SmartHomeConstant.ROOM_TYPE.KITCHEN) {
            HomeEquipment lightEquip = new HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE.FLOODLIGHT);
            addEquipment(lightEquip);
        }

        if (roomType == SmartHomeConstant.ROOM_TYPE.BATHROOM) {
            HomeEquipment lightEquip = new HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE.FLOODLIGHT);
            HomeEquipment waterheaterEquip = new HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE.WATER_HEATER);
            HomeEquipment washingmachineEquip = new HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE.WASHING_MACHINE);
            HomeEquipment smartSocketEquip = new HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE.SOCKET);

            addEquipment(lightEquip);
            addEquipment(waterheaterEquip);
            addEquipment(washingmachineEquip);
            addEquipment(smartSocketEquip);
        }
    }

    public SmartHomeConstant.ROOM_TYPE getRoomType() {
        return mRoomType;
    }

    /**
     * Maps each of the nine room types to a label. SECOND_BEDROOM and GUEST_BEDROOM share one
     * label, as do STUDY and CUSTOM_ROOM, and a type outside the switch keeps the empty string.
     */
    private String getDefaultName() {
        String roomName = "";
        switch (mRoomType) {
            case LIVING_ROOM:
                roomName = "客厅";
                break;
            case MASTER_BEDROOM:
                roomName = "主卧";
                break;
            case SECOND_BEDROOM:
                roomName = "客卧";
                break;
            case KIDS_ROOM:
                roomName = "儿童房";
                break;
            case STUDY:
                roomName = "自定义";
                break;
            case GUEST_BEDROOM:
                roomName = "客卧";
                break;
            case KITCHEN:
                roomName = "厨房";
                break;
            case BATHROOM:
                roomName = "卫生间";
                break;
            case CUSTOM_ROOM:
                roomName = "自定义";
                break;
        }

        return roomName;
    }

    public String getRoomName() {
        return mRoomName;
    }

    /**
     * Replaces the type-derived label; the room type itself is unchanged.
     */
    public void setRoomName(String roomName) {
        mRoomName = roomName;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    /**
     * IndoorDevice sets this true for the first five room types it creates and false for the rest.
     */
    public void setDefaultStatus(boolean isDefault) {
        mIsDefault = isDefault;
    }

    public void addEquipment(HomeEquipment equipment) {
        synchronized (mEquipmentList) {
            mEquipmentList.add(equipment);
        }
    }

    public void addEquipmentList(ArrayList<HomeEquipment> equipmentList) {
        synchronized (mEquipmentList) {
            mEquipmentList.addAll(equipmentList);
        }
    }


    /**
     * ArrayList.remove drops only the first element equal to the argument and does nothing if none
     * matches.
     */
    public void deleteEquipment(HomeEquipment equipment) {
        synchronized (mEquipmentList) {
            mEquipmentList.remove(equipment);
        }
    }

    public void clearAllEquipment() {
        synchronized (mEquipmentList) {
            mEquipmentList.clear();
        }
    }

    public ArrayList<HomeEquipment> getAllEquipmentWithClone() {
        synchronized (mEquipmentList) {
            // Shallow copy: the list is independent but the HomeEquipment objects are shared.
            return (ArrayList<HomeEquipment>) mEquipmentList.clone();
        }
    }

}
