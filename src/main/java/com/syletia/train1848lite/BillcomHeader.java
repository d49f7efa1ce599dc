/*
 * Builds and sends the fixed 108-byte binary header that goes in front of a data packet, and skips
 * a 56-byte reply header. The constructor fills the text fields once from the device model, the
 * Android release, the APPID constant and the encoded line number; sendBillcomPacket later copies
 * those fields, in order, into one buffer. GetPhonenum reads the number through TelephonyManager
 * and passes it to simpleStrEncoding, a per-character substitution through one randomly chosen row
 * of simpCryptoTable. The static setters write text, truncated to the field width, and big-endian
 * integers into byte arrays.
 */
package com.syletia.train1848lite;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

class BillcomHeader
{
	/**
	 * Ten substitution rows of 62 entries, one per index for 0-9, A-Z and a-z; simpleStrEncoding
	 * picks a row with a random value from 0 to 9 and writes that row's number right after the '^'
	 * marker.
	 */
	final static byte[][] simpCryptoTable = {{ 100, 86, 72, 55, 117, 119, 102, 57, 99, 116, 98, 89, 97, 80, 120, 113, 106, 71, 54, 112,
												84, 65, 109, 76, 104, 53, 48, 103, 122, 73, 77, 85, 101, 68, 79, 52, 83, 111,
												114, 121, 88, 82, 69, 105, 107, 115, 74, 49, 81, 51, 87, 70, 56, 75,  50, 78,
												118, 67, 66, 108, 110, 90 }, 
											  { 53, 55, 108, 119, 114, 84, 112, 80, 65, 78, 70, 111, 83, 67, 86, 79, 56, 69, 89, 90,
											  	105, 85, 50, 71, 52, 74, 68, 109, 51, 115, 97, 122, 118, 48, 72, 88, 101, 66, 120, 110,
											  	87, 106, 81, 99, 116, 102, 121, 107, 49, 77, 98, 54, 117, 82, 104, 100, 113, 57, 103, 73,
											  	75, 76 },
											  { 120, 109, 75, 97, 87, 114, 110, 103, 70, 78, 108, 56, 74, 83, 99, 81, 50, 54, 86, 112,
											  	106, 90, 102, 88, 53, 67, 105, 117, 65, 84, 119, 52, 72, 104, 107, 82, 111, 69, 49, 73,
											  	116, 89, 51, 121, 85, 100, 57, 118, 79, 66, 80, 98, 101, 71, 76, 48, 115, 113, 68, 55,
											  	122, 77 },
											  { 55, 103, 107, 72, 119, 74, 111, 75, 83, 113, 80, 98, 67, 48, 99, 52, 68, 79, 71, 120,
											    65, 70, 108, 87, 86, 85, 105, 104, 112, 54, 121, 101, 76, 57, 109, 49, 118, 100, 77, 116,
											    89, 78, 115, 88, 53, 114, 102, 117, 73, 106, 84, 122, 56, 97, 82, 51, 81, 66, 69, 50, 110, 90 },
											  { 49, 74, 99, 53, 111, 57, 90, 98, 100, 83, 116, 79, 89, 70, 50, 117, 71, 122, 52, 86,
											    85, 75, 114, 113, 88, 56, 108, 97, 105, 115, 106, 80, 73, 76, 119, 84, 109, 82, 81, 112, 101, 107, 72, 51, 110,
											   54, 87, 69, 55, 121, 104, 66, 120, 78, 103, 48, 118, 67, 102,  77, 68, 65 },
											  { 120, 87, 83, 75, 72, 86, 53, 100, 106, 105, 122, 118, 109, 81, 114, 69, 68, 108, 103, 90,
											    70, 55, 89, 101, 84, 104, 116, 119, 49, 80, 67, 65, 54, 115, 110, 71, 74, 82, 77, 73, 98, 121,
											   111, 52, 76, 51, 113, 48, 99, 97, 85, 88, 56, 50, 66, 79, 78, 107, 117, 102, 112, 57 },
											  { 98, 106, 48, 86, 115, 81, 99, 102, 50, 101, 112, 119, 90, 54, 76, 65, 87, 111, 84, 71, 82, 57, 55, 78, 85,
											    114, 73, 100, 51, 52, 72, 108, 49, 121, 67, 113, 80, 105, 68, 89, 103, 116, 69, 120, 104, 74, 56, 107, 66,
											   88, 118, 83, 53, 75, 117, 97, 109, 122, 110, 70, 77, 79 },
											  { 112, 80, 72, 48, 117, 121, 120, 53, 79, 84, 90, 65, 106, 118, 67, 85, 68, 71, 50, 69, 86, 97,
											    99, 115, 56, 104, 70, 76, 111, 88, 52, 55, 105, 49, 66, 108, 57, 103, 51, 100, 122, 87, 119, 101,
											    54, 116, 77, 78, 102, 107, 74, 113, 114, 73, 109, 75, 82, 89, 81, 98, 83, 110 },
											  { 116, 100, 82, 66, 51, 86, 74, 72, 88, 54, 81, 115, 87, 50, 110, 119, 113, 70, 80, 73, 69, 90, 83, 89, 76,
											    49, 71, 65, 84, 114, 120, 117, 97, 53, 105, 67, 112, 48, 101, 57, 102, 55, 106, 107, 75, 78, 111, 108, 52,
											   122, 85, 56, 103, 68, 77, 118, 109, 121, 79, 98, 104, 99 },
											  { 87, 76, 113, 86, 51, 74, 102, 54, 112, 103, 90, 106, 55, 105, 115, 73, 97, 98, 104, 111, 53, 118, 109, 88,
											    116, 99, 120, 72, 101, 56, 82, 122, 80, 85, 77, 67, 48, 121, 65, 69, 117, 89, 57 , 107, 78, 68, 79, 71, 66, 50,
											   84, 108, 110, 70, 100, 119, 52, 81, 83, 49, 75, 114 }};
	int iSignature1;
	int iPacketLength;
	int uiLen;
	int iSockConnTime;
	/**
	 * Port, address and connection time go out at header offsets 82, 84 and 88; nothing in this
	 * class assigns them, so they stay 0 unless other code sets them.
	 */
	short usDestPort;
	int uiDestIP;
	int iSMFlag;
    /**
     * Fixed-width fields whose lengths set the header layout; new arrays start zero-filled, so
     * short text leaves trailing zero bytes.
     */
    byte[] achApplicationID = new byte[10];
    byte[] achApiVersion 	= new byte[10];	
    byte[] achExtVersion 	= new byte[10];	
    byte[] achHandSet 		= new byte[10];
    byte[] achMin 			= new byte[16];
    byte[] achChannel 		= new byte[2];
    byte[] achSid 			= new byte[5];
    byte[] achNid 			= new byte[5];
    byte[] achBid 			= new byte[5];
    byte[] achBestPN 		= new byte[5];				
    byte[] achQoS 			= new byte[5];		
    byte[] achReserved 		= new byte[11];	
    byte[] achContentsId 	= new byte[12];	
    byte[] achChargNumber 	= new byte[16];
    byte[] achResv 			= new byte[12];	
    byte[] achSignature2 	= new byte[4];
    Context context;
    public BillcomHeader(Context con)
    {
    	String strPhoneModel;
        String apiVersion;
        context = con;
        try
        {
            strPhoneModel = Build.MODEL;
            System.out.println("strPhoneModel " + strPhoneModel);
                
        }catch(Exception e)
        {
            strPhoneModel = "";
        }

        // Android release gets an "AND" prefix, e.g. "4.4" becomes "AND4.4", 6 of the field's 10
        // bytes.
        try
        {
            apiVersion = Build.VERSION.RELEASE;
            if (apiVersion != null){
                    apiVersion = "AND" + apiVersion;
            }
        }catch(Exception e)
        {
            apiVersion = "";
        }

        setString(achApplicationID, MiniTrainActivity.APPID);                
        setString(achApiVersion, apiVersion);
        setString(achHandSet, strPhoneModel);
        // The encoded number is "^", a digit and one character per input character, so a 13-digit
        // number takes 15 of the 16 bytes and longer input is cut.
        setString(achMin, GetPhonenum());
        Log.i("BillcomHeader", "apiVersion = " + apiVersion);
        Log.i("BillcomHeader", "strPhoneModel = " + strPhoneModel);
        // GetPhonenum runs again here and picks a new random row, so the logged value can differ
        // from the one stored in achMin.
        Log.i("BillcomHeader", "GetPhonenum = " + GetPhonenum());
    }
    
    /**
     * Lays the fields out back to back: length 0-3, application id 4-13, API version 14-23,
     * extension version 24-33, handset 34-43, number 44-59, then channel, the id fields, port 82,
     * address 84, connection time 88, QoS 92 and reserved 97-107, which ends exactly at 108.
     */
    public void sendBillcomPacket(DataOutputStream dos, int dataPacketlength)
    {
        byte[] bHeader = new byte[108];
        int offset = 0;
        // The length counts the header as well as the body, e.g. a 20-byte body gives 128.
        iPacketLength = 108 + dataPacketlength;
        setInt32(bHeader, 0, iPacketLength);
        offset += 4;
        System.arraycopy(achApplicationID, 0, bHeader, offset, achApplicationID.length);
        // Same value as offset after the preceding += 4, written out as 4 plus the field width.
        offset = 4 + achApplicationID.length;
        System.arraycopy(achApiVersion, 0, bHeader, offset, achApiVersion.length);
        offset += achApiVersion.length;
        System.arraycopy(achExtVersion, 0, bHeader, offset, achExtVersion.length);
        offset += achExtVersion.length;
        System.arraycopy(achHandSet, 0, bHeader, offset, achHandSet.length);
        offset += achHandSet.length;
        System.arraycopy(achMin, 0, bHeader, offset, achMin.length);
        offset += achMin.length;
        System.arraycopy(achChannel, 0, bHeader, offset, achChannel.length);
        offset += achChannel.length;
        System.arraycopy(achSid, 0, bHeader, offset, achSid.length);
        offset += achSid.length;
        System.arraycopy(achNid, 0, bHeader, offset, achNid.length);
        offset += achNid.length;
        System.arraycopy(achBid, 0, bHeader, offset, achBid.length);
        offset += achBid.length;
        System.arraycopy(achBestPN, 0, bHeader, offset, achBestPN.length);
        offset += achBestPN.length;
        setUInt16(bHeader, offset, usDestPort);
        offset += 2;
        setUInt32(bHeader, offset, uiDestIP);
        offset += 4;
        setInt32(bHeader, offset, iSockConnTime);
        offset += 4;
        System.arraycopy(achQoS, 0, bHeader, offset, achQoS.length);
        offset += achQoS.length;
        System.arraycopy(achReserved, 0, bHeader, offset, achReserved.length);
        offset += achReserved.length;
        System.out.println("offset " + offset);
        try
        {
            // Only the header is written here; the caller must write exactly dataPacketlength body
            // bytes after it so the length field matches, and a write exception is caught without
            // reaching the caller.
            dos.write(bHeader, 0, bHeader.length);

        }catch(Exception e){}
    }

    public void readBillcomPacket(DataInputStream dis)
    {
        byte[] gwHeader = new byte[56];
        try{
            // DataInputStream.read may return fewer than 56 bytes, and the buffer is local, so the
            // received bytes are not kept.
            dis.read(gwHeader, 0, gwHeader.length);

        }
        catch(Exception e){}
	}
    
    /**
     * Copies at most data.length bytes of the platform-default encoding of str; bytes past the
     * copied part keep their old values, and text that fills the field gets no terminator.
     */
    public static void setString(byte[] data, String str)
    {
            int copyMaxLength;
            byte[] tempData = str.getBytes();

            if(tempData.length > data.length)
                    copyMaxLength = data.length;
            else
                    copyMaxLength = tempData.length;

            System.arraycopy(tempData, 0, data, 0, copyMaxLength);
    }
    /**
     * Big-endian: port 8080 (0x1F90) is written as 0x1F then 0x90.
     */
    public static void setUInt16(byte[] data, int index, short i)
    {
            data[index + 0] = (byte)((0xff) & (i >> 8));
            data[index + 1] = (byte)(0xff & i);
    }
    /**
     * Big-endian, high byte first: 128 is written as 0, 0, 0, 128.
     */
    public static void setInt32(byte[] data, int index, int i)
    {
            data[index] = (byte)(0xff & (i >> 24));
            data[index + 1] = (byte)(0xff & (i >> 16));
            data[index + 2] = (byte)(0xff & (i >> 8));
            data[index + 3] = (byte)(0xff & i);

    }

    /**
     * Byte for byte the same as setInt32; both write the int's bit pattern, so negative values
     * come out as their two's-complement bytes.
     */
    public static void setUInt32(byte[] data, int index, int i)
    {
            data[index] = (byte)(0xff & (i >> 24));
            data[index + 1] = (byte)(0xff & (i >> 16));
            data[index + 2] = (byte)(0xff & (i >> 8));
            data[index + 3] = (byte)(0xff & i);
    }
    
    public String GetPhonenum() 
    { 
    	String strPhoneNumber = null;
    	try 
    	{ 
    		TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
    		strPhoneNumber = telephony.getLine1Number();
    		Log.d("PHONE","getLine1Number :" + strPhoneNumber); 
    	} catch(Exception e) { 
    		Log.d("PHONE", "Can't get phonenumber"); 
    	} 
    	
    	// A missing number or a lookup failure becomes "", which still encodes to "^" plus one
    	// digit.
    	if(strPhoneNumber == null)
    		strPhoneNumber = "";
    	
    	return simpleStrEncoding(strPhoneNumber);
    }
    

    /**
     * Digits map to row indices 0-9, uppercase letters to 10-35 and lowercase letters to 36-61.
     * Any other character, such as '+' or '-', is copied unchanged. A null input returns null.
     */
    public String simpleStrEncoding(String oriStr)
    {
    	String cryptoStr = "";
    	
    	if(oriStr != null)
    	{
			int strlen = oriStr.length();
			Random rnd = new Random();
			int encType = Math.abs(rnd.nextInt()) % 10;
			
			Log.d("ORIGIN_TEXT", "oriStr :" + oriStr);
			Log.d("ENC_TYPE", "encType :" + encType);
			// The prefix is '^' and then the row number as a decimal digit, so a reader can find
			// the row: "01" with row 3 gives "^3" followed by row 3's entries at indices 0 and 1.
			cryptoStr += '^';
			cryptoStr += encType;
			
			for(int i=0; i < strlen; i++)
			{
				char ch = oriStr.charAt(i);
				if(ch >= '0' && ch <= '9')
				{
					cryptoStr += (char)simpCryptoTable[encType][ch - '0'];
				}
				else if(ch >= 'A' && ch <= 'Z')
				{
					cryptoStr += (char)simpCryptoTable[encType][ch - 'A' + 10];
				}
				else if(ch >= 'a' && ch <= 'z')
				{
					cryptoStr += (char)simpCryptoTable[encType][ch - 'a' + 10 + 26];
				}
				else
					cryptoStr += ch;
			}
			Log.d("CRYPTO_TEXT", "encStr :" + cryptoStr);
    	}
    	else
    		cryptoStr = null;
    	
		return cryptoStr;
    }
    
}
