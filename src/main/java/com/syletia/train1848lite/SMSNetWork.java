/*
 * Exchanges one request with the game server over a plain socket, on a worker thread, and records
 * a successful consent in private preferences. Other classes use the static request() for their
 * own exchanges. run() reports progress only through card.PopUpState: 100 while waiting, then the
 * server's answer code or -100. The UI side must poll that field, because no callback is made.
 */
package com.syletia.train1848lite;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Asks the game's server, on its own thread, to record the player's SMS consent (type 1). The
 * answer is 10 (agreed now) or 11 (agreed before); either one is stored in the app's preferences.
 * Any failure leaves PopUpState at -100 and stores nothing.
 */
class SMSNetWork extends Thread
{
	/** The server both network clients talk to; this machine unless these properties say otherwise. */
	static final String SERVER_HOST = "train1848.server.host";
	/**
	 * Read with Integer.getInteger, so an unset or non-numeric property falls back to 18480.
	 */
	static final String SERVER_PORT = "train1848.server.port";
	/**
	 * checkedSMSAgree reads the same file and key that run() writes.
	 */
	static final String PREFS = "SMSNetWork";
	static final String AGREED = "sms_agreed";

	Context context;
	MiniTrainCard card;
	int type;

	public SMSNetWork(Context context, MiniTrainCard card, int type)
	{
		this.context = context;
		this.card = card;
		this.type = type;
	}

	@Override
	public void run()
	{
		// Set before any I/O, so the waiting state shows even when the connection fails at once.
		// The catch then overwrites it with -100.
		card.PopUpState = 100;
		try
		{
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The body is a single big-endian int. For example, type 1 is sent as the four bytes
			// 00 00 00 01.
			new DataOutputStream(body).writeInt(type);
			int answer = new DataInputStream(new ByteArrayInputStream(request(context, body.toByteArray()))).readInt();
			// Any other code, or a reply shorter than four bytes (readInt throws EOFException),
			// ends in the catch, so the flag is never stored.
			if(answer != 10 && answer != 11)
				throw new IOException("answer " + answer);
			// commit() writes synchronously on this thread, so the flag is stored before
			// PopUpState leaves 100.
			context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(AGREED, true).commit();
			card.PopUpState = answer;
		}
		catch(Exception e)
		{
			Log.i("SMSNetWork", e.toString());
			card.PopUpState = -100;
		}
	}

	static boolean checkedSMSAgree(Context context)
	{
		// Returns false when consent was never stored or the preference file was deleted.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(AGREED, false);
	}

	/**
	 * Sends one request, the BillcomHeader and then the body, and returns what the server answers
	 * after its gateway header.
	 */
	static byte[] request(Context context, byte[] body) throws IOException
	{
		// Host and port are read again on every call, so a property changed between requests takes
		// effect on the next one.
		Socket socket = new Socket(System.getProperty(SERVER_HOST, "localhost"), Integer.getInteger(SERVER_PORT, 18480));
		try
		{
			// A 10-second read timeout makes a silent server raise SocketTimeoutException instead
			// of blocking this thread.
			socket.setSoTimeout(10000);
			BillcomHeader header = new BillcomHeader(context);
			DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
			// The header goes out before the body and is given the body's length.
			header.sendBillcomPacket(dos, body.length);
			dos.write(body);
			dos.flush();
			DataInputStream dis = new DataInputStream(socket.getInputStream());
			// The header is consumed first, so only the payload that follows ends up in the
			// answer.
			header.readBillcomPacket(dis);
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			// Reads until the server closes its side and read returns -1. The answer is everything
			// sent before that close.
			while((read = dis.read(buffer)) > 0)
				answer.write(buffer, 0, read);
			return answer.toByteArray();
		}
		finally
		{
			// Closed in finally, so the socket is released on a timeout or a parse failure as
			// well.
			socket.close();
		}
	}
}
