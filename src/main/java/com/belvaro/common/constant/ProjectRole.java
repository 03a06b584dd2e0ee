/*
 * Encodes an account's roles in a project as bit flags, with sender 1, transport 2 and consignee
 * 4, and each combined role equal to the sum of its parts. isMeTakePartIn tests a stored mask
 * against a set of roles, and parse turns a stored int back into a constant.
 */
package com.belvaro.common.constant;

public enum ProjectRole {
    None(0,"没有参与"),
    Sender(1,"发货方"),
    Transport(2,"承运方"),
    Consignee(4,"收货方"),
    SenderAndTransport(3,"发货方和承运方"),
    SenderAndConsignee(5,"发货方和收货方"),
    TransportAndConsignee(6,"承运方和收货方"),
    All(7,"参与所有");
    /**
     * The bit mask for this role; desc is only a readable label.
     */
    public int code;
    public String desc;

    ProjectRole(int code,String desc){
        this.code = code;
        this.desc = desc;
    }

    public int getCode(){
        return code;
    }

    /**
     * True when projectType contains every bit of at least one of the given roles. Example: with
     * projectType 3 and the roles Consignee and SenderAndTransport, 3&4 is 0, so Consignee is
     * skipped; 3&3 is 3, so it is kept and the result is true. A null or empty array, or None
     * alone (code 0), gives false.
     */
    public static boolean isMeTakePartIn(int projectType,ProjectRole ... roles ){
        if(roles == null){
            return false;
        }
        int code = 0;
        for(ProjectRole role:roles){
            if(role != null){
                int myType = role.getCode();
                if((projectType & myType) == myType){
                    code |=myType;
                }
            }
        }

        return (projectType & code) != 0;
    }

    /**
     * Values outside 0 to 7, such as 8 or -1, match no case and return None.
     */
    public static ProjectRole parse(final int code ){
        ProjectRole role = ProjectRole.None;
        switch (code){
            case 0:
                role = ProjectRole.None;
                break;
            case 1:
                role = ProjectRole.Sender;
                break;
            case 2:
                role = ProjectRole.Transport;
                break;
            case 3:
                role = ProjectRole.SenderAndTransport;
                break;
            case 4:
                role = ProjectRole.Consignee;
                break;
            case 5:
                role = ProjectRole.SenderAndConsignee;
                break;
            case 6:
                role = ProjectRole.TransportAndConsignee;
                break;
            case 7:
                role = ProjectRole.All;
                break;
        }
        return role;
    }
}
