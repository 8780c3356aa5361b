/*
 * Plain bean carrying one observation feed's header values, with no parsing or validation of its
 * own. Only the refresh message and the refresh date have getters, so the other seven fields can
 * be set but are not read back through this class.
 */
package data;

import java.util.Date;

/**
 * Holds the header of one observation feed. The refresh date is derived from the refresh message
 * and is the base against which every row's short local_date_time is resolved.
 */
public class BOMHeader
{

    private String refresh_message;
    /**
     * Not kept in step with refresh_message: setRefresh_message leaves this unchanged, so whoever
     * parses the message must set it too. BOMDataWorkerTest sets only this field before resolving
     * rows.
     */
    private Date refreshDateFromMessage;
    private String ID;
    private String main_ID;
    private String name;
    private String state_time_zone;
    private String time_zone;
    private String product_name;
    private String state;

    public String getRefresh_message()
    {
        return refresh_message;
    }

    public void setRefresh_message(String refresh_message)
    {
        this.refresh_message = refresh_message;
    }

    public Date getRefreshDateFromMessage()
    {
        return refreshDateFromMessage;
    }

    public void setRefreshDateFromMessage(Date refreshDateFromMessage)
    {
        this.refreshDateFromMessage = refreshDateFromMessage;
    }

    public void setID(String ID)
    {
        this.ID = ID;
    }

    public void setMain_ID(String main_ID)
    {
        this.main_ID = main_ID;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setState_time_zone(String state_time_zone)
    {
        this.state_time_zone = state_time_zone;
    }

    public void setTime_zone(String time_zone)
    {
        this.time_zone = time_zone;
    }

    public void setProduct_name(String product_name)
    {
        this.product_name = product_name;
    }

    public void setState(String state)
    {
        this.state = state;
    }

}
