"""Area B12, party building: work records (djfpdwgl/*Gzjs*, with photos) and work summaries
(djfpdwgl/*Gzzj*), on the records() helper of b11.py."""
from server import find
from routes_b11 import records


def _village(user):
    """The village of the team member with the user's phone (dwcy.cj, named in xzqh)."""
    member = find("dwcy", dh=user["lxdh"])
    place = find("xzqh", code=member[0]["cj"]) if member else []
    return place[0]["value"] if place else ""


records("Gzjs", "gzjs", lambda user: {"zfr": user["xm"], "xcmc": _village(user), "zfTime": "",
                                      "zfdd": "", "zfsx": ""})
records("Gzzj", "gzzj", photos=False)
